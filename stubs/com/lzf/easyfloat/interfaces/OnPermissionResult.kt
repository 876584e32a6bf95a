// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: the answer
// to an overlay permission request.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
