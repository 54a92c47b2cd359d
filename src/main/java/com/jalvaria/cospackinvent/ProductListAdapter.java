/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvaria.cospackinvent;

public class ProductListAdapter{

}
