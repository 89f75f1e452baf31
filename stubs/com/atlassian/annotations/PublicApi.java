// Stand-in for the maker's annotation of the same name, whose artifact this build does not use.
package com.atlassian.annotations;

/**
 * Marks a public API type, which callers may use.
 */
public @interface PublicApi
{
}
