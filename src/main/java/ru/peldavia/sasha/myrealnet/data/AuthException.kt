/*
 * A message-only exception type that callers can catch apart from other exceptions.
 */
package ru.peldavia.sasha.myrealnet.data

class AuthException(message: String) : Exception(message)
