/*
 * Plain Exception subclass that carries only a message string.
 */
package ru.peldavia.sasha.myrealnet.data

class SignatureError(message: String) : Exception(message)
