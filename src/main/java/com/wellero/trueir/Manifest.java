/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.wellero.trueir;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="app.alrovio.iroaming.permission.C2D_MESSAGE";
	}
}
