package com.zalvania.utils;

import java.io.IOException;

/**
 * Thrown when input data has an invalid format.
 */
public class CEFormatException extends IOException {

    /**
     * Constructs a new {@code CEFormatException} with a message.
     */
    public CEFormatException(String message) {
        // Message is kept as the IOException detail text.
        super(message);
    }
}
