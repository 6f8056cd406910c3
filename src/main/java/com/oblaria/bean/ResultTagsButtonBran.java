/*
 * An empty Serializable type with no fields or behaviour of its own.
 */
package com.oblaria.bean;

import java.io.Serializable;

public class ResultTagsButtonBran implements Serializable {

}
