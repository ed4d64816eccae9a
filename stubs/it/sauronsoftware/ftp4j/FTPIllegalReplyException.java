// Stand-in for ftp4j.
package it.sauronsoftware.ftp4j;

public class FTPIllegalReplyException extends RuntimeException {
}
