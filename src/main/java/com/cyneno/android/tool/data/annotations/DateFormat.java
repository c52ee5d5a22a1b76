/*
 * Field annotation giving the pattern and time zone for turning a date text into milliseconds.
 */
package com.cyneno.android.tool.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A long field holding a date text: Xson parses it with this pattern in this time zone and stores
 * the epoch milliseconds.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface DateFormat {

    String format();

    /**
     * Id of the time zone the text is read in.
     */
    String timezone();
}
