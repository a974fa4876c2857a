/*
 * Declares an empty class with no fields or methods.
 */
package com.fennovik.android1.mission;

public class MissionAuthorAdapterUseDataBean
{
}
