/*
 * Converts a raw Response into the parsed object that JakuRequest stores.
 */
package com.wellevio.parser;

import com.wellevio.core.Response;

public abstract class JakuParser {

    public abstract Object parse(Response response);
}
