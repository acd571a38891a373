package com.zalvania.utils;

import java.io.IOException;

/**
 * Signals that the input stream has been exhausted.
 */
public class CEStreamExhausted extends IOException  {
}
