/*
 * Exception that carries only the message passed to Exception.
 */
package ru.peldavia.sasha.myrealnet.data

class ServerErrorException(message: String) : Exception(message) {

}
