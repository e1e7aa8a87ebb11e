/*
 * Holds property keys for mail settings. The four mail.smtp values are the standard JavaMail names
 * for host, STARTTLS, port and authentication. The other six are application keys for
 * authentication, username, password, password encryption, subject and format, and the last three
 * are hyphenated.
 */
package com.beldetia.app.commons.utilities.constans;

public class MailConstants {

    public static final String PROPERTIES_SMTP_HOST = "mail.smtp.host";

    public static final String PROPERTIES_KEY_SMPT_STARTTLS_ENABLE = "mail.smtp.starttls.enable";

    public static final String PROPERTIES_SMPT_PORT = "mail.smtp.port";

    public static final String PROPERTIES_SMPT_AUTH = "mail.smtp.auth";

    public static final String PROPERTIES_AUTHENTICATION = "mail.authentication";

    public static final String PROPERTIES_USERNAME = "mail.username";

    public static final String PROPERTIES_PASSKEY = "mail.password";

    public static final String PROPERTIES_PASS_ENCRYTP = "psw-encrypt";

    public static final String PROPERTIES_SUBJECT = "mail-subject";

    public static final String PROPERTIES_FORMAT = "mail-format";

    /**
     * Constructor privado por tener variables constantes
     */
    private MailConstants() {
    }

}
