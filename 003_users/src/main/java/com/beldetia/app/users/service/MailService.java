/*
 * Sends account emails built from a stored template, reading every setting from a key-value
 * configurations repository. init runs once after construction: it sets the decryption password,
 * loads the subject and template, inserts the login URL and extracts the placeholder names, and
 * sendMail relies on all of these. Each sendMail call builds fresh SMTP properties. For every
 * account it then fills the template from that account's properties, builds a MIME message and
 * sends it over its own transport connection. The subject, template and field list are shared by
 * all calls and are only written in init.
 */
package com.beldetia.app.users.service;

import com.beldetia.app.commons.configuration.MailConfiguration;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.Configurations;
import com.beldetia.app.users.beans.vo.UserEmailPassVO;
import com.beldetia.app.users.model.entity.repository.ConfigurationsMapRepository;
import com.beldetia.app.users.utilities.MailUtilities;

import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.jasypt.util.text.BasicTextEncryptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class MailService {

    private static final Logger log = LoggerFactory.getLogger(MailService.class);

    @NonNull
    private MailConfiguration mailConfiguration;

    @NonNull
    private ConfigurationsMapRepository configurationsRepository;

    @NonNull
    private BasicTextEncryptor textEncryptor;

    @NonNull
    private MailUtilities mailUtilities;

    /**
     * Set in init from the "mail-subject" entry and used for every message.
     */
    private String subject;

    /**
     * Template after the login URL has been substituted. Its placeholders still carry field names;
     * formatMessage converts a copy of it to indexes.
     */
    private String mailFormat;

    /**
     * Distinct placeholder names in first-appearance order. A name's position here becomes its
     * MessageFormat argument number.
     */
    private List<String> fields;

    @Setter
    @Value("${login.url}")
    private String loginUrl;

    /*
     * Send the mail with the password
     */
    @Async
    public void sendMail(final List<UserEmailPassVO> accounts) {
        // Built outside the per-account try, so a missing configuration key or a decryption
        // failure escapes the whole call instead of being logged per account.
        Properties mailProperties = buildMailProperties();
        Session session = Session.getInstance(mailProperties);

        accounts.forEach(account -> {
            // A failure for one account is logged and the loop moves on to the next, so one bad
            // address does not stop the others.
            try {
                String msg = formatMessage(account);
                log.info("Sending user {} to {}", account.getUser().getUserName(), account.getUser().getEmail());
                // The account stored under "mail.username" serves as the sender address here and
                // as the SMTP login in send.
                MimeMessage mime = buildMimeMessage(session, msg, account.getUser().getEmail(), mailProperties.getProperty("mail.username"));
                send(session, mailProperties.getProperty("mail.username"),
                        mailProperties.getProperty("mail.password"), mime);
            } catch (MessagingException | RuntimeException e) {
                log.error("Error on sending mail to {}", account.getUser().getEmail());
                log.error("{}", e);
            }
        });

    }

    private String formatMessage(final UserEmailPassVO account) {
        // Works on a copy so the shared template keeps its field names for later accounts and
        // calls.
        StringBuilder msg = new StringBuilder(mailFormat);
        mailUtilities.replaceFieldsByPositions(msg, fields);
        List<String> values = mailUtilities.getValues(fields, account);
        // Example: template "Hi {name}, code {code}" with fields [name, code] becomes "Hi {0},
        // code {1}", and the values, in the same order, fill 0 and 1. Apostrophes in the template
        // act as MessageFormat quote characters.
        return new MessageFormat(msg.toString()).format(values.toArray());
    }

    /**
     * A missing key raises ResourceNotFoundException naming the key; when this happens inside
     * init, bean startup fails.
     */
    private Configurations findConfiguration(final String key) {
        return configurationsRepository
                .findByKey(key)
                .orElseThrow(() -> new ResourceNotFoundException("NON SUCH KEY ENTRY: " + key));
    }

    @PostConstruct
    public void init() {
        // Must come first, because buildMailProperties decrypts the stored SMTP password with this
        // encryptor.
        textEncryptor.setPassword(findConfiguration("psw-encrypt").getValue());

        subject = findConfiguration("mail-subject").getValue();
        log.debug("Subject loaded: {}", subject);

        mailFormat = findConfiguration("mail-format").getValue();
        log.debug("Format loaded: {}", mailFormat);

        // The stored template is a String.format pattern, and the login URL fills its format
        // specifier before placeholder extraction.
        mailFormat = mailUtilities.format(mailFormat, loginUrl);
        log.debug("Login url: {}", mailFormat);

        fields = mailUtilities.getFields(mailFormat);
        log.debug("Fields in msg: {}", fields);
    }

    private Properties buildMailProperties() {
        Properties properties = new Properties();
        // The host, port, account and password getters return configuration keys that are looked
        // up here; the other settings are used as given.
        properties.setProperty("mail.smtp.host", findConfiguration(mailConfiguration.getHost()).getValue());
        properties.setProperty("mail.smtp.starttls.enable", mailConfiguration.getStarttlsEnable());
        properties.setProperty("mail.smtp.port", findConfiguration(mailConfiguration.getPort()).getValue());
        properties.setProperty("mail.smtp.auth", mailConfiguration.getSmtpAuth());
        properties.setProperty("mail.authentication", mailConfiguration.getAuthentication());
        // These two keys carry the credentials back to sendMail, which passes them to send.
        properties.setProperty("mail.username", findConfiguration(mailConfiguration.getAccount()).getValue());
        properties.setProperty("mail.password", textEncryptor
                .decrypt(findConfiguration(mailConfiguration.getPassword()).getValue()));
        properties.put("mail.debug", "false");

        return properties;
    }

    private MimeMessage buildMimeMessage(final Session session, final String text, final String mailAddress, final String mailAddressFrom) throws MessagingException {
        MimeMessage mime = new MimeMessage(session);

        mime.setFrom(new InternetAddress(mailAddressFrom));
        mime.setSubject(subject);
        mime.setText(text, mailConfiguration.getCharset(), mailConfiguration.getSubtype());
        // The address string is parsed, so a comma-separated list yields several recipients.
        mime.addRecipients(Message.RecipientType.TO, mailAddress);

        return mime;
    }

    private void send(final Session session, final String mail, final String pass, final MimeMessage mime) throws MessagingException {
        // Opens a new transport for each message; the finally block closes it even when connect or
        // sending fails.
        Transport transport = session.getTransport(mailConfiguration.getTransport());
        try {
            transport.connect(mail, pass);
            transport.sendMessage(mime, mime.getRecipients(Message.RecipientType.TO));
        } finally {
            transport.close();
        }
    }

}
