package com.solsabex.framework.data;

import java.io.Serializable;

/**
 * Base of plain data items that are kept or passed whole.
 */
public class BaseBean implements Serializable {
}
