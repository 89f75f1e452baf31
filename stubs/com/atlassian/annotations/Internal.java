// Stand-in for the maker's annotation of the same name, whose artifact this build does not use.
package com.atlassian.annotations;

/**
 * Marks a member for this library's own use.
 */
public @interface Internal
{
}
