/*
 * Adds no members to ModelLoaderBase, and LookupModule creates it lazily on first use.
 */
package com.mm.beauty.lookupcore

import com.mm.beauty.loader2.ModelLoaderBase

class LookupAuth: ModelLoaderBase() {

}
