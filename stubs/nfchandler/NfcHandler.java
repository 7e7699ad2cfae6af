/*
 * Stand-in for the vendored door-lock SDK's NFC handler, a plain stand-in for the NFC lock device:
 * handed to NfcController at init, it handles nothing.
 */
package nfchandler;

public class NfcHandler {
}
