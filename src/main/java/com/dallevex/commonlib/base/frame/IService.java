/*
 * Empty marker type for objects that a facade registers and looks up by class.
 */
package com.dallevex.commonlib.base.frame;

public interface IService {
}
