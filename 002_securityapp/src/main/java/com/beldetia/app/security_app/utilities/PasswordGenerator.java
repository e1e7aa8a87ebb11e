package com.beldetia.app.security_app.utilities;

import java.security.SecureRandom;

import org.springframework.stereotype.Component;

/**
 * Componente para la generación de contraseña alfanuméricas Esta clase nos va
 * ayudar a generar el password para cada uno de los usuario.
 * 
 * For generate a password with specific caracters 
 */
@Component
public class PasswordGenerator {

	/**
	 * 62 alphanumeric characters; at the default length of 8 this gives 62^8 possible passwords.
	 */
	public static final String CARACTERES = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private Integer lenght = 8;
	private final SecureRandom random = new SecureRandom();

	/**
	 * Generar contraseña con el tamaño que se necesite
	 * 
	 * @return password en texto plano
	 */
	public String generatePassword() {
		/*
		 * Ocupar la clase StringBuilder para genear el password
		 */
		StringBuilder password = new StringBuilder();
		/*
		 * Ir obteniendo el rango del tamaño del password, para usarlo con un ciclo
		 */
		for (int i = 0; i < this.lenght; i++) {
			// Each character is drawn independently and uniformly, so repeats are possible and no
			// class of character is guaranteed.
			password.append(CARACTERES.charAt(random.nextInt(PasswordGenerator.CARACTERES.length())));
		}

		return password.toString();
	}

}
