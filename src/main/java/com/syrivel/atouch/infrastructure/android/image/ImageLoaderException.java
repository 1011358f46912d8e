/*
 * Checked exception for image-load failures; its only constructor takes both a message and a
 * cause.
 */
package com.syrivel.atouch.infrastructure.android.image;

public class ImageLoaderException extends Exception {

    public ImageLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
