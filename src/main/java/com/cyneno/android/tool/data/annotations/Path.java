/*
 * Field annotation pointing a collection field at a JSON node by dotted path; kept at runtime for
 * reflection.
 */
package com.cyneno.android.tool.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Dotted path of the JSON node (usually an array) read into a list or array field by Xson.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface Path {

    String value();
}
