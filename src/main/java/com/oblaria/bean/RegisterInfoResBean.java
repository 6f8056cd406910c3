package com.oblaria.bean;

import com.bean.ResponseBean;

/**
 * Reply of the sign-up and photo uploads.
 */
public class RegisterInfoResBean extends ResponseBean {

}
