/*
 * Declares an empty public class with no fields or methods.
 */
package com.wellero.trueir;

public class DataBindingInfo {
}
