/*
 * Writes one group of lead records to an .xlsx file on local disk and returns it. writeExcel
 * copies each UploadData into an ExcelData row, has EasyPoiUtils build a workbook from those rows,
 * and saves it under a fixed directory. The file name is built from today's date, the account and
 * a random suffix.
 */
package com.obreno.automation.upservice.impl;

import com.obreno.automation.entity.ExcelData;
import com.obreno.automation.entity.UploadData;
import com.obreno.automation.upservice.IWriteExcelService;
import com.obreno.automation.utils.EasyPoiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Service;

@Service
public class WriteExcelServiceImpl implements IWriteExcelService {

    /**
     * 生产excel 保存至指定磁盘
     */
    @Override
    public File writeExcel(String userName, List<UploadData> inputList) {
        // One row per input record, in input order; the input list is only read, so the caller can
        // clear it afterwards.
        List<ExcelData> list = new ArrayList<>();
        for (UploadData uploadData : inputList) {
            //创建 excel实体 装入数据
            ExcelData excel = new ExcelData();
            excel.setUserName(uploadData.getName());//客户姓名
            excel.setUserPhone(uploadData.getMobile());//客户电话
            excel.setUserAddress(uploadData.getDealerAddress());//客户地址
            excel.setCompanyName(uploadData.getDealerShortname());//公司名称
            excel.setRemarks(uploadData.getRemarks());//备注
            excel.setClue(uploadData.getLeadsId());//线索 id
            excel.setCode(uploadData.getDealerCode());//代号
            excel.setVehicleSystem(uploadData.getOpporSeries());//车系
            excel.setChannelName(uploadData.getActivityName());//渠道名称
            excel.setChange(uploadData.getChangeDealerCode());//渠道代码
            excel.setAccount(uploadData.getCallAccount());//呼叫账号
            excel.setSeats(uploadData.getCallName());//座席名称
            excel.setCreateTime(uploadData.getCreateTime());//创建时间
            list.add(excel);
        }
        // The workbook is built in memory from the rows and ExcelData.class before anything
        // touches the disk.
        Workbook workbook = EasyPoiUtils.exportExcelFile(list, null, "sheetName",
                ExcelData.class, null, true, null);
        SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
        // For account acct01 a name looks like <yyyyMMdd>_acct01_3f9a2c.xlsx; the suffix is the
        // first 6 characters of a random UUID, so groups written the same day for one account
        // normally get distinct files.
        String fileName = dfs.format(new Date()) + "_" + userName + "_" + UUID.randomUUID().toString().substring(0, 6) + ".xlsx";
        //存放至服务器本地(yyyyMMdd_账号_随机6位.xlsx)
        File fileDest = new File("/data01/tenant/uploadxlsx/", fileName);
        // mkdirs reports failure by returning false rather than throwing, in which case the
        // FileOutputStream below fails and is rethrown as UncheckedIOException.
        if (!fileDest.getParentFile().exists()) { // 判断目标文件所在的目录是否存在
            try {
                fileDest.getParentFile().mkdirs(); // 如果目标文件所在的目录不存在，则创建父目录
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A file that can't be written in full fails the export, so it is never uploaded.
        try (OutputStream outputStream = new FileOutputStream(fileDest)) {
            workbook.write(outputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The file stays on disk after return, and CreateServiceImpl posts it to the service.
        return fileDest;
    }
}
