/*
 * Empty abstract base with no members; subclasses share only the type.
 */
package com.norletor.safetyhoc.base;

public abstract class BaseHandler {
}
