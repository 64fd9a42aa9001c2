/*
 * Uses reflection to read the type argument that a parser class supplies to ResponseParser.
 */
package com.anchorfree.eliteapi.util;

import com.anchorfree.eliteapi.response.ResponseParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the result type T that a ResponseParser implementation declares.
 */
public class TypeResolver {
    public static Type resolveType(ResponseParser<?> parser) {
        // Walks from the parser's class up through its superclasses and checks the generic
        // interfaces each one declares directly. For class A implements ResponseParser<User>, the
        // first pass returns User. A raw implementation, or one reached only through another
        // interface, yields Object.class.
        for (Class<?> c = parser.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ResponseParser.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
