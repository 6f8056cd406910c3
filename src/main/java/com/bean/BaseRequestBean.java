package com.bean;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

}
