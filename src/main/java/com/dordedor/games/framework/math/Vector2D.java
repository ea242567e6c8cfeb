package com.dordedor.games.framework.math;

/**
 * The name some screens give Vector2.
 */
public class Vector2D
extends
Vector2
{
}
