package com.obreno.automation.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public final class EasyPoiUtils {

    private EasyPoiUtils() {
    }

    /**
     * Builds an .xlsx workbook of one sheet with a row per list element, its columns taken from the
     * pojo class's @Excel fields.
     */
    public static Workbook exportExcelFile(List<?> list, String title, String sheetName, Class<?> pojoClass,
                                           String secondTitle, boolean isCreateHeader, String[] exclusions) {
        ExportParams exportParams = new ExportParams(title, secondTitle, sheetName);
        exportParams.setType(ExcelType.XSSF);
        exportParams.setCreateHeadRows(isCreateHeader);
        exportParams.setExclusions(exclusions);
        return ExcelExportUtil.exportExcel(exportParams, pojoClass, list);
    }
}
