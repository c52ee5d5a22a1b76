/*
 * Field annotation naming the database column to read; runtime retention keeps it visible to
 * reflection.
 */
package com.cyneno.android.tool.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Cursor column read into the field by Xson.fromDatabase; fields without it are left alone there.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface ColumnName {

    String value();
}
