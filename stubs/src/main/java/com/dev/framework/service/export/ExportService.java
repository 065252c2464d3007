// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.export;

import java.io.InputStream;
import java.util.List;

/** Turns rows into an export file (an .xls workbook) described by an ExportParamEntity. */
public interface ExportService {
	InputStream export(ExportParamEntity entity, List<?> rows) throws NoSuchFieldException, SecurityException;
}
