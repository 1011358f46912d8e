/*
 * XMLNode throws this unchecked exception, keeping the XPath failure as its cause.
 */
package com.syrivel.android.common.xml;

public class XMLNodeReadException extends RuntimeException {
    public XMLNodeReadException(Throwable cause) {
        super(cause);
    }
}
