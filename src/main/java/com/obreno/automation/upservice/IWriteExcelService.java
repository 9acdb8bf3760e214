package com.obreno.automation.upservice;

import com.obreno.automation.entity.UploadData;

import java.io.File;
import java.util.List;

/**
 * Declares one method that takes a source path and UploadData list and returns a File.
 */
public interface IWriteExcelService {
    File writeExcel(String sourcePath, List<UploadData> uploadDataList);
}
