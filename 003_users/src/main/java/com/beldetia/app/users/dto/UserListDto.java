package com.beldetia.app.users.dto;

/**
 * One entry of AllUsersDto.
 */
public class UserListDto {
}
