// Stand-in for the maker's Auk library (com.duowan.auk), written from its callers: a marker for
// classes whose names and members must survive shrinking (read by reflection or from JS).
package com.duowan.auk;

public interface NoProguard {
}
