/*
 * Declares four operations: a TestBean built from a name and user id, a TestEntity list, uploading
 * a file list for a String result, and fetching a File by path.
 */
package com.obverex.orgClear.service.test;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.annotation.SessionAttribute;
import com.obverex.orgClear.entity.test.TestBean;
import com.obverex.orgClear.entity.test.TestEntity;

import java.io.File;
import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface TestService {
    /**
     * Bean Validation rejects a null name whenever these constraints are enforced.
     */
    public TestBean service(@NotNull String name, @SessionAttribute("userId") String userId);

    public List<TestEntity> getAllTestEntity();

    public String uploadFile(List<File> fileList);

    public File downloadFile(String filePath);
}
