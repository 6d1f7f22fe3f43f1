/*
 * Manages basic lists and their values for the UI layer, reading and writing them through two DAOs
 * and converting database entities to UI models with the Dozer mapper. Paged searches map the UI
 * search criteria to PagingCriteria and convert each returned row. They then build a
 * PagedListHolder from the paging data in the search result and attach the converted rows. Values
 * are changed only through their owning list. Each such method loads the list by GUID, fails with
 * BasicListNotFoundException when it is absent, edits the list's value set and seqNumber fields,
 * and saves the whole list with update.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.OpcBasicListValuesDao;
import com.valritix.opc.dbaccess.dao.OpcBasicListsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcBasicListValues;
import com.valritix.opc.dbaccess.model.OpcBasicListValuesId;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.basiclists.UiBasicList;
import com.valritix.opc.ui.model.basiclists.UiBasicListValue;
import com.valritix.opc.ui.service.exception.BasicListNotFoundException;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanComparator;
import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Класс реализует логику управления справочниками
 */
@Component
public class BasicListsService {

    @Autowired
    private OpcBasicListsDao basicListsDao;

    @Autowired
    private OpcBasicListValuesDao basicListValuesDao;

    @Autowired
    private Mapper mapper;

    /**
     * Возвращает список доступных справочников
     * @return ключ - GUID справочника, значение - имя справочника
     */
    @Transactional(readOnly = true)
    public Map<String, String> getUiBasicLists() {
        final List<OpcBasicLists> dbLists = basicListsDao.getAll();
        // BeanComparator reads the name property of each entity reflectively and sorts the DAO's
        // returned list in place before the map is filled.
        Collections.sort(dbLists, new BeanComparator("name"));
        // A LinkedHashMap keeps that name order for callers. A repeated GUID would keep only the
        // last name.
        final Map<String, String> result = new LinkedHashMap<String, String>();
        for (final OpcBasicLists list : dbLists) {
            result.put(list.getGuid(), list.getName());
        }
        return result;
    }

    /**
     * Производит поиск класификаторов
     */
    public PagedListHolder<UiBasicList> search(SearchCriteria searchCriteria) {
        // The UI criteria become the DAO's PagingCriteria, and the returned SearchResult carries
        // both the page rows and its own paging data.
        final SearchResult<OpcBasicLists> dbEntities = basicListsDao.searchAllBasicLists(mapper.map(searchCriteria, PagingCriteria.class));
        final List<UiBasicList> result = new ArrayList<UiBasicList>(dbEntities.getResult().size());
        for (final OpcBasicLists basicList : dbEntities.getResult()) {
            result.add(mapper.map(basicList, UiBasicList.class));
        }
        // The holder's paging fields come from the PagingCriteria inside the search result rather
        // than from the incoming criteria. The converted rows are attached afterwards.
        final PagedListHolder<UiBasicList> res = mapper.map(dbEntities.getPagingCriteria(), PagedListHolder.class);
        res.setPageList(result);
        return res;
    }

    /**
     * Сохраняет в БД новый справочник
     */
    public UiBasicList create(UiBasicList basicList) {
        final OpcBasicLists basicLists = new OpcBasicLists();
        basicLists.setName(basicList.getName());
        // Only the name is taken from the input, and the GUID is generated on the new entity
        // before saving, so any GUID on the incoming UiBasicList is ignored.
        basicLists.assignGuid();
        basicListsDao.save(basicLists);
        // The saved entity, now holding its assigned GUID, is mapped back so the caller receives
        // the new key.
        return mapper.map(basicLists, UiBasicList.class);
    }

    /**
     * Удаляет справочник по ГУИДу
     */
    public void delete(String guid) throws BasicListNotFoundException {
        final OpcBasicLists basicList = basicListsDao.getById(guid);
        // A missing list raises BasicListNotFoundException before delete is reached, so the DAO is
        // never handed null.
        checkInNotExist(guid, basicList);
        basicListsDao.delete(basicList);
    }

    /**
     * Возвращает справочник по ГУИДу
     */
    public UiBasicList getById(String guid) throws BasicListNotFoundException {
        final OpcBasicLists basicList = basicListsDao.getById(guid);
        checkInNotExist(guid, basicList);
        final UiBasicList uiBasicList = mapper.map(basicList, UiBasicList.class);
        // valuesCount is set after mapping from the size of the entity's value collection,
        // overriding whatever the mapper put there.
        uiBasicList.setValuesCount(basicList.getOpcBasicListValueses().size());
        return uiBasicList;
    }


    /**
     * Возвращает значения БС
     */
    public PagedListHolder<UiBasicListValue> getBasicListValues(String basicListGuid, SearchCriteria searchCriteria) {
        final SearchResult<OpcBasicListValues> values = basicListValuesDao.searchByBasicListGuid(basicListGuid, mapper.map(searchCriteria, PagingCriteria.class));
        final List<UiBasicListValue> result = new ArrayList<UiBasicListValue>(values.getResult().size());
        for (final OpcBasicListValues dbValue : values.getResult()) {
            final UiBasicListValue uiBasicListValue = mapper.map(dbValue, UiBasicListValue.class);
            // A second mapping copies the fields held in the composite id onto the same UI object,
            // adding them to what the entity mapping filled in.
            mapper.map(dbValue.getId(), uiBasicListValue);
            result.add(uiBasicListValue);
        }
        final PagedListHolder<UiBasicListValue> res = mapper.map(values.getPagingCriteria(), PagedListHolder.class);
        res.setPageList(result);
        return res;
    }

    /**
     * Сохраняет значение в БД
     */
    public UiBasicListValue createBasicListValue(UiBasicListValue uiBasicListValue) throws BasicListNotFoundException {
        final OpcBasicLists dbList = basicListsDao.getById(uiBasicListValue.getListGuid());
        checkInNotExist(uiBasicListValue.getListGuid(), dbList);
        // A value's key is the pair of list GUID and code, so the same code may appear in
        // different lists.
        final OpcBasicListValuesId id = new OpcBasicListValuesId(uiBasicListValue.getListGuid(), uiBasicListValue.getCode());
        final OpcBasicListValues opcBasicListValues = new OpcBasicListValues();
        opcBasicListValues.setName(uiBasicListValue.getName());
        opcBasicListValues.setId(id);

        final Set<OpcBasicListValues> opcBasicListValueses = dbList.getOpcBasicListValueses();
        // The new value is added to the list's set and linked back to its list. The list update at
        // the end is what persists it, since no separate save of the value is made.
        opcBasicListValueses.add(opcBasicListValues);
        opcBasicListValues.setOpcBasicLists(dbList);
        // seqNumber is the set size after the add, which puts the value at the end. For example, a
        // list holding 3 values gives the new one number 4, so numbering starts at 1.
        opcBasicListValues.setSeqNumber(dbList.getOpcBasicListValueses().size());

        basicListsDao.update(dbList);

        return mapper.map(opcBasicListValues, UiBasicListValue.class);
    }

    /**
     * Удаляет позицию в списке
     */
    public void deleteBasicListValue(String listGuid, String valueCode) throws BasicListNotFoundException {
        final OpcBasicLists dbList = basicListsDao.getById(listGuid);
        checkInNotExist(listGuid, dbList);
        // Scans the whole value set, removing each entry whose code matches and lowering the
        // number of every entry the iterator yields after it. When no code matches, nothing is
        // saved.
        final Iterator<OpcBasicListValues> iter = dbList.getOpcBasicListValueses().iterator();
        boolean valueDeleted = false;
        while (iter.hasNext()) {
            final OpcBasicListValues value = iter.next();
            if (value.getId().getCode().equals(valueCode)) {
                iter.remove();
                valueDeleted = true;
            } else {
                if (valueDeleted) {
                    //каждый следующий за удаляемым элемент должен сместиться после удаления
                    value.setSeqNumber(value.getSeqNumber() - 1);
                }
            }
        }

        if (valueDeleted) {
            basicListsDao.update(dbList);
        }
    }

    /**
     * Изменяет условный номер (сорт ордер) элементов справочника: Меняет местами записи
     * с искомыми порядковыми номерами
     *
     * @throws BasicListNotFoundException
     */
    public void swapBasicListValues(String listGuid, Long from, Long to) throws BasicListNotFoundException {
        // Both numbers are located in one pass over the set. If either number has no value,
        // nothing changes and no update is made. For example, from 2 and to 5 give the value at 2
        // the number 5 and the value at 5 the number 2.
        final OpcBasicLists dbList = basicListsDao.getById(listGuid);
        checkInNotExist(listGuid, dbList);
        OpcBasicListValues fromV = null;
        OpcBasicListValues toV = null;
        for (OpcBasicListValues value : dbList.getOpcBasicListValueses()) {
            if (value.getSeqNumber() == from) {
                fromV = value;
            }
            if (value.getSeqNumber() == to) {
                toV = value;
            }
        }
        if(fromV != null && toV != null) {
            fromV.setSeqNumber(to);
            toV.setSeqNumber(from);
            basicListsDao.update(dbList);
        }
    }

    /**
     * Shared guard for every method that loads a list by GUID. It puts the GUID into the exception
     * message.
     */
    private void checkInNotExist(String guid, OpcBasicLists basicList) throws BasicListNotFoundException {
        if (basicList == null) {
            throw new BasicListNotFoundException("GUID = " + guid);
        }
    }
}
