/*
 * Holds a public, mutable list of integer sequence ids, with no methods.
 */
package com.tencent.blackkey.backend.frameworks.cache;

import java.util.List;

public class IndexHolder {

    public List<Integer> sequenceIds;

}
