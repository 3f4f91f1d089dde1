/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarotec.widgets;

class UnusedHolder {
}
