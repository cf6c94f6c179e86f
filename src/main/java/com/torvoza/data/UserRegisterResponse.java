/*
 * Result of the user-register call, which carries only a success flag.
 */
package com.torvoza.data;

public class UserRegisterResponse {

    public boolean success;
}
