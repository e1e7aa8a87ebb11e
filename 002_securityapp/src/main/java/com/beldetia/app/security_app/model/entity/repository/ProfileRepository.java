/*
 * Empty class with no members, annotations or supertype beyond Object.
 */
package com.beldetia.app.security_app.model.entity.repository;

public class ProfileRepository {

}
