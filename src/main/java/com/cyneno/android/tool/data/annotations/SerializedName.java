/*
 * Field annotation renaming the JSON key a field is read from; kept at runtime for reflection.
 */
package com.cyneno.android.tool.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON key read into the field by Xson; a dotted value ("a.b") reads key b of the object under a.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface SerializedName {

    String value();
}
