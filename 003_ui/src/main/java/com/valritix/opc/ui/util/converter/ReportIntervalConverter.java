/*
 * Maps a report parameter entity to its UI form and back for Dozer, handling only the two interval
 * bounds of IntervalDate and IntervalNumber parameters. convertTo reads the stored RpRprInterval
 * rows into the UI's first and second intervals, ordered by sequence number. convertFrom writes
 * the two UI intervals back into the entity's interval collection. It reuses the row for sequence
 * 1 or 2 while its name is unchanged and replaces it otherwise. For any other parameter type, both
 * directions return the destination unchanged.
 */
package com.valritix.opc.ui.util.converter;

import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpRprInterval;
import com.valritix.opc.dbaccess.model.report.RpRprIntervalId;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.model.report.UiReportParamInterval;

import java.util.Iterator;

import org.dozer.DozerConverter;
import org.springframework.util.StringUtils;

/**
 * Конвертер {@link RpRepParameters} и {@link UiReportParam}.
 * Использует значения из {@link RpRprInterval}, с помощью которых
 * происходит конвертация между {@link UiReportParamInterval} и {@link RpRprInterval}
 */
public class ReportIntervalConverter extends DozerConverter<RpRepParameters, UiReportParam> {
    public ReportIntervalConverter() {
        super(RpRepParameters.class, UiReportParam.class);
    }

    @Override
    public UiReportParam convertTo(RpRepParameters source, UiReportParam destination) {
        // Если параметр с датой или числом и его интервалов всего два, то надо скопировать данные из таблицы
        // с интервалами (первый и второй интервал) на соответствующие поля POJO'а с параметрами отчёта

        if (source != null
                && ("IntervalDate".equals(source.getRpRprTypes().getCode()) ||
                ("IntervalNumber".equals(source.getRpRprTypes().getCode())))) {
            // Only exactly two stored intervals are copied. With none, one or three, the UI's
            // first and second params are left as they were.
            if (source.getRpRprIntervals().size() == 2) {
                Iterator<RpRprInterval> iterator = source.getRpRprIntervals().iterator();
                RpRprInterval first = iterator.next();
                RpRprInterval second = iterator.next();
                // The collection's iteration order is not relied on. If the first row returned has
                // sequence number 1, it becomes the first bound; otherwise the pair is swapped. So
                // a pair returned as sequence 2 then 1 still puts the sequence-1 row into
                // firstParam.
                if (first.getId().getSeqNumber() == 1) {
                    convertIntervals(destination, first, second);
                } else {
                    convertIntervals(destination, second, first);
                }
            }
        }
        return destination;
    }

    /**
     * Builds new UI intervals numbered 1 and 2 from each row's description and label and its
     * composite id's GUID and name. These replace any first and second params already on the
     * destination.
     */
    private void convertIntervals(UiReportParam destination, RpRprInterval first, RpRprInterval second) {
        UiReportParamInterval firstUiInterval = new UiReportParamInterval((byte) 1);
        firstUiInterval.setDescription(first.getDescription());
        firstUiInterval.setGuid(first.getId().getRprGuid());
        firstUiInterval.setName(first.getId().getName());
        firstUiInterval.setLabel(first.getLabel());
        destination.setFirstParam(firstUiInterval);

        UiReportParamInterval secondUiInterval = new UiReportParamInterval((byte) 2);
        secondUiInterval.setDescription(second.getDescription());
        secondUiInterval.setGuid(second.getId().getRprGuid());
        secondUiInterval.setName(second.getId().getName());
        secondUiInterval.setLabel(second.getLabel());
        destination.setSecondParam(secondUiInterval);
    }

    @Override
    public RpRepParameters convertFrom(UiReportParam source, RpRepParameters destination) {
        // Если параметры с интервалами (даты или числа), то необходимо в сущность для сохранения параметров
        // записать данные в таблицу для интервалов

        if (source != null) {
            // Here the type is read from the UI's type code string, whereas convertTo reads it
            // from the entity's type code.
            if ("IntervalDate".equals(source.getReportParamType()) ||
                    ("IntervalNumber".equals(source.getReportParamType()))) {
                UiReportParamInterval firstUiInterval = source.getFirstParam();
                // A null result is treated as no stored first interval, so a new row is created
                // below.
                RpRprInterval firstInterval = destination.getIntervalBySequence((byte) 1);
                // Если раньше были интервалы, но поменяли одно из имён-метаданных, соответствующих первому интервалу,
                // то предыдущую запись об интервале удаляем и создаём новую
                if (firstInterval != null && !firstInterval.getId().getName().equals(firstUiInterval.getName())) {
                    // The name is read from the row's composite id, so a renamed interval is
                    // removed from the collection and a new row is added in its place rather than
                    // edited.
                    destination.getRpRprIntervals().remove(firstInterval);
                    firstInterval = null;
                }
                if (firstInterval == null) {
                    firstInterval = new RpRprInterval();
                    firstInterval.setRpRepParameters(destination);
                    destination.getRpRprIntervals().add(firstInterval);
                }
                firstInterval.setDescription(firstUiInterval.getDescription());
                firstInterval.setLabel(firstUiInterval.getLabel());
                // A newly created row has no id yet, so one is built. The GUID is filled from the
                // parent parameter only when blank, which keeps an existing row's GUID. Name and
                // sequence number are always overwritten from the UI interval.
                RpRprIntervalId firstIntervalId = firstInterval.getId() == null ? new RpRprIntervalId() : firstInterval.getId();
                if (!StringUtils.hasText(firstIntervalId.getRprGuid())) {
                    firstIntervalId.setRprGuid(destination.getGuid());
                }
                firstIntervalId.setName(firstUiInterval.getName());
                firstIntervalId.setSeqNumber(firstUiInterval.getSequence());
                firstInterval.setId(firstIntervalId);

                // The second bound repeats the same steps for sequence 2 independently, so
                // renaming only the first bound leaves the second row in place.
                UiReportParamInterval secondUiInterval = source.getSecondParam();
                RpRprInterval secondInterval = destination.getIntervalBySequence((byte) 2);
                // Если раньше были интервалы, но поменяли одно из имён-метаданных, соответствующих второму интервалу,
                // то предыдущую запись об интервале удаляем и создаём новую
                if (secondInterval != null && !secondInterval.getId().getName().equals(secondUiInterval.getName())) {
                    destination.getRpRprIntervals().remove(secondInterval);
                    secondInterval = null;
                }
                if (secondInterval == null) {
                    secondInterval = new RpRprInterval();
                    secondInterval.setRpRepParameters(destination);
                    destination.getRpRprIntervals().add(secondInterval);
                }
                secondInterval.setDescription(secondUiInterval.getDescription());
                secondInterval.setLabel(secondUiInterval.getLabel());

                RpRprIntervalId secondIntervalId = secondInterval.getId() == null ? new RpRprIntervalId() : secondInterval.getId();
                if (!StringUtils.hasText(secondIntervalId.getRprGuid())) {
                    secondIntervalId.setRprGuid(destination.getGuid());
                }
                secondIntervalId.setName(secondUiInterval.getName());
                secondIntervalId.setSeqNumber(secondUiInterval.getSequence());
                secondInterval.setId(secondIntervalId);
            }
        }
        // For non-interval types the destination comes back unchanged, so any interval rows it
        // already holds stay in its collection.
        return destination;
    }
}
