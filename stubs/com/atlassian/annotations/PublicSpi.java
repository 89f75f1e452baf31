// Stand-in for the maker's annotation of the same name, whose artifact this build does not use.
package com.atlassian.annotations;

/**
 * Marks a public SPI type, which callers may implement.
 */
public @interface PublicSpi
{
}
