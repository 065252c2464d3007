package com.obverex.orgClear.tmp;

import com.obverex.orgClear.entity.account.FOFFundProductGroup;

/**
 * A product group row as the pre-warning page sends it: the fields of FOFFundProductGroup.
 * Not an entity itself.
 */
public class TemFOFFundProductGroup extends FOFFundProductGroup {

	private static final long serialVersionUID = 1L;
}
