package org.belnevio.ordermeal.adapter;

/**
 * A banner item; the screens only declare an (always empty) list of them.
 */
public class BarnerItem {
}
