package com.youyi.yyviewsdklibrary;

/**
 * Stand-in for the maker's view library: the signing keys it checks against.
 */
public enum SignEnum {
    alijia2021
}
