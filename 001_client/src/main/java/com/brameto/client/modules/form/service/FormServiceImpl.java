/*
 * Builds two report lists from the rows the query conditions select: error statistics from
 * packet-off history, and read rates from scan container records. Each method loads every matching
 * row through its table service's getAllData and groups the rows into TreeMaps, so the output
 * comes out sorted. It then turns each group into one DTO. The injected DecimalFormat decides how
 * both reports' percentages are rounded and written.
 */
package com.brameto.client.modules.form.service;

import com.brameto.client.modules.form.beans.dto.ErrorReportDto;
import com.brameto.client.modules.form.beans.dto.RecognitionRateDto;
import com.brameto.client.modules.table.beans.mtEntity.MTScanContainerRecordEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTSorterPacketOffHistoryEntity;
import com.brameto.client.modules.table.beans.mtEntity.MTTrashTypeEntity;
import com.brameto.client.modules.table.service.MTScanContainerRecordServiceImpl;
import com.brameto.client.modules.table.service.MTSorterPacketOffHistoryServiceImpl;
import com.brameto.client.modules.table.service.MTTrashTypeServiceImpl;
import com.brameto.common.table.bean.dto.ParamDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 报表分析, computed from the records the request's conditions choose.
 */
@Service
@RequiredArgsConstructor
public class FormServiceImpl implements IFormService {

    /**
     * A container value counted as not read; it is matched ignoring case.
     */
    private static final String NO_READ = "NoRead";

    private final MTSorterPacketOffHistoryServiceImpl packetOffHistoryService;

    private final MTScanContainerRecordServiceImpl scanContainerRecordService;

    private final MTTrashTypeServiceImpl trashTypeService;

    private final DecimalFormat decimalFormat;

    /**
     * Count and share in percent of each error code, with the description tt_trash_type gives the
     * code; ordered by code, records without one last.
     */
    @Override
    public List<ErrorReportDto> formErrorReport(Map<String, ParamDTO> maps, boolean realTime) {
        List<MTSorterPacketOffHistoryEntity> records = packetOffHistoryService.getAllData(maps);
        // Maps each exception code to its description. Rows without a code are skipped, a null
        // description becomes empty, and for a duplicate code the first row wins. The keys are
        // strings, so the lookup below uses String.valueOf of the numeric code.
        Map<String, String> descriptions = trashTypeService.list().stream()
                .filter(type -> type.getExceptionCode() != null)
                .collect(Collectors.toMap(MTTrashTypeEntity::getExceptionCode,
                        type -> Objects.toString(type.getExceptionDesc(), ""), (a, b) -> a));
        // Records without serverErrorCode are counted under Integer.MAX_VALUE, which the TreeMap
        // sorts last; codes 3, null, 1, 3 give {1=1, 3=2, MAX_VALUE=1}.
        Map<Integer, Long> counts = records.stream().collect(Collectors.groupingBy(
                record -> Objects.requireNonNullElse(record.getServerErrorCode(), Integer.MAX_VALUE),
                TreeMap::new, Collectors.counting()));
        List<ErrorReportDto> report = new ArrayList<>();
        counts.forEach((code, count) -> {
            ErrorReportDto dto = new ErrorReportDto();
            // Turns the placeholder back into null, and the description lookup then uses the key
            // "null".
            dto.setServerErrorCode(code == Integer.MAX_VALUE ? null : code);
            dto.setSubCount(count.intValue());
            // With 4 records and a count of 2, 2 * 100.0 / 4 = 50.0, which is formatted and then
            // parsed back into a Double. Division by zero cannot arise, because an empty record
            // list leaves counts empty.
            dto.setPercent(Double.valueOf(decimalFormat.format(count * 100.0 / records.size())));
            dto.setExceptionDesc(descriptions.get(String.valueOf(dto.getServerErrorCode())));
            report.add(dto);
        });
        return report;
    }

    /**
     * Per day (the first ten characters of recordDate) and scanner: the scans, those read, those
     * not read (NoRead or an empty code) and the read ratio in percent.
     */
    @Override
    public List<RecognitionRateDto> formReadReport(Map<String, ParamDTO> maps, boolean realTime) {
        // Groups in two levels, first by day and then by scanner code (null becomes ""), both in
        // TreeMaps, so rows come out by day and then by scanner.
        Map<String, Map<String, List<MTScanContainerRecordEntity>>> groups = scanContainerRecordService.getAllData(maps)
                .stream().collect(Collectors.groupingBy(record -> day(record.getRecordDate()), TreeMap::new,
                        Collectors.groupingBy(record -> Objects.toString(record.getScannerCode(), ""), TreeMap::new,
                                Collectors.toList())));
        List<RecognitionRateDto> report = new ArrayList<>();
        groups.forEach((day, scanners) -> scanners.forEach((scanner, scans) -> {
            // A null, empty or NoRead container number counts as not read; 5 scans with 1 NoRead
            // give readNum 4 and a readRatio formatted from 80.0.
            int noRead = (int) scans.stream().filter(scan -> scan.getContainerNo() == null
                    || scan.getContainerNo().isEmpty() || NO_READ.equalsIgnoreCase(scan.getContainerNo())).count();
            RecognitionRateDto dto = new RecognitionRateDto();
            dto.setRecordDate(day);
            dto.setScannerCode(scanner);
            dto.setCount(scans.size());
            dto.setNoreadNum(noRead);
            dto.setReadNum(scans.size() - noRead);
            // scans.size() is at least 1 here, because groupingBy never creates an empty group.
            dto.setReadRatio(decimalFormat.format((scans.size() - noRead) * 100.0 / scans.size()) + "%");
            report.add(dto);
        }));
        return report;
    }

    /**
     * A value of ten or more characters keeps its first ten; a shorter one is kept whole and null
     * becomes "", so each of these forms a group of its own.
     */
    private static String day(String recordDate) {
        return recordDate == null || recordDate.length() < 10 ? Objects.toString(recordDate, "") : recordDate.substring(0, 10);
    }
}
