/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallevex.domi.base.entity;

public class BaseEntity {

}
