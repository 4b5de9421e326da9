/*
 * Converts Jira create metadata into client-side info objects with the same nesting. Each project
 * becomes a project info holding its issue types, and each issue type holds the fields that pass
 * filtering. A kept field becomes a field info with its key, name, required flag, allowed values
 * and one ExternalIssueRequiredFieldType. Projects and issue types keep their input order, while
 * fields follow the iteration order of the map from getFields.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldAllowedValueInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueFieldInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueIssueTypeInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMExternalIssueFieldAllowedValuesInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMExternalIssueFieldInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMExternalIssueIssueTypeInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMExternalIssueProjectInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.ExternalIssueRequiredFieldType;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraField;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraFieldAllowedValue;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueMeta;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraIssueType;
import com.welvitro.ccollab.datamodel.remotesystem.jira.domain.JiraProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JiraDMTransformer
{
   public static List<IExternalIssueProjectInfo> transform(JiraIssueMeta issueMeta)
   {
      List<IExternalIssueProjectInfo> eiProjects = new ArrayList<>();
      // Projects are identified by key and issue types by name; each field map key becomes the
      // field id.
      for (JiraProject project : issueMeta.getProjects())
      {
         List<IExternalIssueIssueTypeInfo> eiIssueTypes = new ArrayList<>();
         for (JiraIssueType issueType : project.getIssueTypes())
         {
            List<IExternalIssueFieldInfo> eiFields = new ArrayList<>();
            for (Map.Entry<String, JiraField> field : issueType.getFields().entrySet())
            {
               // The null check must come first, because every later test calls methods on the
               // value. Fields flagged as first-response date, read-only, sentiment or multi-user
               // picker are dropped here.
               if (field.getValue()==null || field.getValue().isFirstResponseDate() || field.getValue().isReadOnlyField() || field.getValue().isSentiment() || field.getValue().isMultiUserpicker())
               {
                  //skip missing, read-only and unsupported fields
               } else if (field.getKey().startsWith("customfield_") && !(field.getValue().isTextField() || field.getValue().isTextArea() || field.getValue().isUrl() ||
                       field.getValue().isOption() || field.getValue().isMultiOption() || field.getValue().isUserpicker() || field.getValue().isDate() ||
                       field.getValue().isDateTime() || field.getValue().isStringArray() || field.getValue().isObjectArray() || field.getValue().isNumber() ||
                       field.getValue().isCheckbox() || field.getValue().isRadioButton()))
               { //skip unknown customFields
               }else
               {
                  // A field that reaches this point is either a standard field or a customfield_
                  // entry of one of the thirteen listed kinds. Standard fields are kept whatever
                  // their kind, so only they can end up as PRIORITY, SECURITY_LEVEL or the
                  // TEXT_FIELD fallback.
                  DMExternalIssueFieldInfo externalIssueField = new DMExternalIssueFieldInfo(field.getKey(), field.getValue().getName(), field.getValue().isRequired(), null, transformAllowedValues(field.getValue().getAllowedValues()));
                  // The first matching check wins, so order matters. A field reporting both text
                  // area and text field becomes TEXT_AREA, and one reporting both option and
                  // multi-option becomes SINGLE_OPTION.
                  if(field.getValue().isTextArea())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.TEXT_AREA);
                  }else if(field.getValue().isUrl())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.URL);
                  }else if(field.getValue().isTextField())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.TEXT_FIELD);
                  }else if(field.getValue().isNumber())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.NUMBER);
                  }else if(field.getValue().isDate())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.DATE);
                  }else if(field.getValue().isDateTime())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.DATE_TIME);
                  }else if(field.getValue().isCheckbox())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.CHECKBOX);
                  }else if(field.getValue().isRadioButton())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.RADIOBUTTON);
                  }else if(field.getValue().isOption())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.SINGLE_OPTION);
                  }else if(field.getValue().isMultiOption())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.MULTI_OPTION);
                  }else if(field.getValue().isUserpicker())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.USER_PICKER);
                  }else if(field.getValue().isStringArray())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.STRING_ARRAY);
                  }else if(field.getValue().isObjectArray())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.OBJECT_ARRAY);
                  }else if(field.getValue().isPriority())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.PRIORITY);
                  }else if(field.getValue().isSecurityLevel())
                  {
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.SECURITY_LEVEL);
                  }else
                  {
                     // Standard fields of no recognised kind are offered as plain text fields.
                     externalIssueField.setRequiredFieldType(ExternalIssueRequiredFieldType.TEXT_FIELD);
                  }

                  eiFields.add(externalIssueField);
               }
            }
            // An issue type is still added when all its fields were filtered out, with an empty
            // field list.
            eiIssueTypes.add(new DMExternalIssueIssueTypeInfo(eiFields,issueType.getName()));
         }
         // A project with no issue types still appears, with an empty issue type list.
         eiProjects.add(new DMExternalIssueProjectInfo(eiIssueTypes, project.getKey()));
      }
      return eiProjects;
   }

   /**
    * Returns an immutable empty list for null or empty input. Otherwise it returns one
    * id-and-value pair per allowed value, in input order.
    */
   private static List<IExternalIssueFieldAllowedValueInfo> transformAllowedValues(List<JiraFieldAllowedValue> allowedValues) {
      if(allowedValues==null || allowedValues.isEmpty()) {
         return Collections.emptyList();
      }
      List<IExternalIssueFieldAllowedValueInfo> result = new ArrayList<>(allowedValues.size());
      for (JiraFieldAllowedValue value : allowedValues) {
         result.add(new DMExternalIssueFieldAllowedValuesInfo(value.getId(), value.getValue()));
      }
      return result;
   }

}
