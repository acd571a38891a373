/*
 * Declares an empty class with no fields or methods.
 */
package com.bralazo.vote.entity;

public class Entity1 {
}
