/*
 * Base of the classes that register themselves with ConverterService when loaded.
 */
package com.dalmezo.convert.account;

public abstract class AccountBase {
}
